package d.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseParams (minified d.a.a.a.a_2): purchase token a. */
public class a_2 {
    public String a;
}
