/*
 * Holds one Resource in a final field set at construction.
 */
package app.loader;

import app.resource.Resource;

public class ResourceHolder {
    public final Resource resource;

    public ResourceHolder(Resource resource) {
        this.resource = resource;
    }
}
