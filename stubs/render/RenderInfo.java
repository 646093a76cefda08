// Stand-in for the media renderer's decoder info (passed through only).
package render;

public class RenderInfo {
}
