package d.a.a.a;

/** Stand-in for Play Billing's ConsumeParams (minified d.a.a.a.j): purchase token a. */
public class j {
    public String a;
}
