/*
 * Wraps one transfer curve as a value, so Rgb can put clamping around it.
 */
package colorspace;

/**
 * A transfer function of one double.
 */
public interface DoubleFunction {
    double invoke(double x);
}
