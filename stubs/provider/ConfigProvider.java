// Stand-in for the keep-alive library's lazy-value type (not served): no members are called on it.
package provider;

public interface ConfigProvider {
}
