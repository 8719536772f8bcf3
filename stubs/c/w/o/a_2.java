// Stand-in for Room's AutoMigrationSpec (minified name c.w.o.a_2).
package c.w.o;

public interface a_2 {
}
