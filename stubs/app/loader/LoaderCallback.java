// Stand-in for an image library's loader callback (constructed only: an owner and a case number).
package app.loader;

public class LoaderCallback {
    public final IconLoader owner;
    public final int method;

    public LoaderCallback(IconLoader owner, int method) {
        this.owner = owner;
        this.method = method;
    }
}
