package q0;

/**
 * A transfer function of one double.
 */
public interface m_2 {
    double b(double x);
}
