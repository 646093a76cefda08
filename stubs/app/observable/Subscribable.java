// Stand-in for an image library's observable source.
package app.observable;

import app.loader.LoaderCallback;

public interface Subscribable {
    void subscribe(LoaderCallback callback);
}
