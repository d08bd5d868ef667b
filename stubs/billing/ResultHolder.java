// Stand-in for the billing client's receiver pair (the billing service), as AppUtils reads it.
package billing;

public class ResultHolder {
    public Object primaryRegistration;
    public Object secondaryRegistration;
    public Object context;
}
