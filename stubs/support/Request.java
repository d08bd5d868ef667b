// Stand-in for a Play services API request, as TaskRunner's type-0 constructor names it.
package support;

public class Request {
}
