package holders;

/**
 * Type of the shared instance slot KeyboardUtils keeps in _sInstance.
 */
public final class InstanceHolder {
}
