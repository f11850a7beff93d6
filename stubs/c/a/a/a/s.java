// Stand-in for the billing library's result class (minified c.a.a.a.s): a response code a and a debug
// message b, built through the nested builder b_2 from s.a().
package c.a.a.a;

public class s {
    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b;

        public s a() {
            s result = new s();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
