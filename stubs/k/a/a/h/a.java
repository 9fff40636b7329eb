package k.a.a.h;

/** Stand-in for the camera library's camera source, under its shortened name: c(mode) sets the flash mode. */
public class a {
    public String flashMode = "off";

    public boolean c(String mode) {
        flashMode = mode;
        return true;
    }
}
