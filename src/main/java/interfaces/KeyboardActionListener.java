package interfaces;

/**
 * The receiver of what the keyboard view types: the input method service.
 */
public interface KeyboardActionListener {
}
