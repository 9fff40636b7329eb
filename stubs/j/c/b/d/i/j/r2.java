package j.c.b.d.i.j;

/** Stand-in for the vision library's barcode detector options: e the formats (0 = all). */
public class r2 {
    public int e;
}
