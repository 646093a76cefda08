// Stand-in for the keep-alive library's constructor marker (not served): carries nothing.
package app.settings;

public final class ConfigOptions {
}
