package eu.janmuller.android.simplecropimage;

/**
 * Stand-in for the crop library's lifecycle listener, which no registry serves: the calls that its
 * monitored Activity s makes on destroy (a), start (b) and stop (c).
 */
public interface u {

    void a();

    void b();

    void c();
}
