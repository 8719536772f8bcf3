package d.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseParams: purchase token a. */
public class a_2 {
    public String a;
}
