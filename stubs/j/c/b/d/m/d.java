package j.c.b.d.m;

/** Stand-in for the tasks library's completion listener, under its shortened name. */
public interface d<T> {
    void a(i_2<T> task);
}
