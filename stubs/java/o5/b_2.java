// Stand-in for the ad SDK (not served anywhere): an ad slot under its minified name, filled field
// by field as the feed adapter does. The stand-in reads the ad count (f) and the size in pixels
// (b x c); the other fields are carried as set.
package o5;

import s5.g_2;

public final class b_2 {
    public String a;
    public int b;
    public int c;
    public float d;
    public float e;
    public int f;
    public boolean g;
    public boolean h;
    public boolean i;
    public String j;
    public String k;
    public int l;
    public int m;
    public int n;
    public boolean o;
    public String p;
    public int q;
    public String r;
    public String s;
    public String t;
    public String u;
    public String v;
    public String w;
    public r_2 x;
    public g_2 y;
    public int z;
    public String A;
}
