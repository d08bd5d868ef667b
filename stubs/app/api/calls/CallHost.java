// Stand-in for a Play services API call host, as TaskRunner's type-0 constructor names it.
package app.api.calls;

public class CallHost {
}
