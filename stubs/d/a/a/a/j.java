package d.a.a.a;

/** Stand-in for Play Billing's ConsumeParams: purchase token a. */
public class j {
    public String a;
}
