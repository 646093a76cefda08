// Stand-in for a component runtime's registry (its static flag read only).
package component;

public final class ComponentRegistry {
    public static int flags;

    private ComponentRegistry() {
    }
}
