package navigation;

/**
 * Type of the screens' unused navigation fields: nothing assigns or reads them.
 */
public final class NavigationHelper {
}
