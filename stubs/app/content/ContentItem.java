// Stand-in for an animation library's content item (list element only).
package app.content;

public interface ContentItem {
}
