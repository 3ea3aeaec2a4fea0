// Stand-in for the ad SDK (not served anywhere): the mediation settings of an ad slot under their
// minified name, filled field by field as the feed adapter does; carried as set.
package s5;

import java.util.Map;

public final class g_2 {
    public boolean a;
    public boolean b;
    public String c;
    public int d;
    public float e;
    public boolean f;
    public boolean g;
    public Map<String, Object> h;
    public boolean i;
    public Object j;
    public boolean k;
    public float l;
    public float m;
    public String n;
}
