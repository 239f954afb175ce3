/*
 * Holds a message of eleven numbered fields (four numbers, six strings and a String-to-String map
 * as field 11) and turns it to and from a tagged binary form. The dispatch method a(k.h, ...)
 * picks its operation by the ordinal it gets: default instance, field-by-field merge, parsing,
 * freezing the map, new instance, new builder, or the lazily built p. b() computes the encoded
 * size and caches it in c_3, and a(output) writes the same fields in the same order with the same
 * skip rules, so the two must be changed together.
 */
package com.lorvodex.xhssharesdk.r;

import com.lorvodex.xhssharesdk.a.c0;
import com.lorvodex.xhssharesdk.a.j;
import com.lorvodex.xhssharesdk.a.k;
import com.lorvodex.xhssharesdk.a.m;
import com.lorvodex.xhssharesdk.a.p;
import com.lorvodex.xhssharesdk.a.q;
import com.lorvodex.xhssharesdk.a.s;

import java.io.IOException;
import java.util.Map;

public final class d extends k<d, d.b> implements s {
    /**
     * Created at most once by case 7 under a lock on d.class; volatile so a thread that sees it
     * non-null also sees it fully built.
     */
    public static volatile k.b p;
    public static final d o = new d();
    /**
     * A zero number or empty string counts as unset: it is neither written nor counted in the
     * size, and in a merge it is passed as absent.
     */
    public int d_3;
    public int h;
    public int j_2;
    public long k;
    /**
     * Its a flag is read by case 90 and cleared by case 3; while it is false the map is replaced
     * by a copy before new entries go in.
     */
    public q<String, String> n = q.a();
    public String e = "";
    public String f = "";
    public String g_2 = "";
    public String i = "";
    public String l = "";
    public String m = "";

    static {
        o.f();
    }

    @Override
    public final Object a(k.h methodToInvoke, Object arg0, Object arg1) {
        // Ordinals 0 to 7 are handled below and any other value throws
        // UnsupportedOperationException; cases 2 and 6 leave the switch and return the default
        // instance o, not this.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return d.o;
            case 1: {
                k.i visitor = (k.i) arg0;
                d other = (d) arg1;
                // Each call gets whether the field is set on each side together with both values,
                // and its result replaces this field; for example d_3 = 0 here and 7 in other
                // passes false, 0, true, 7.
                this.d_3 = visitor.a(this.d_3 != 0, this.d_3, other.d_3 != 0, other.d_3);
                this.e = visitor.a(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                this.f = visitor.a(!this.f.isEmpty(), this.f, !other.f.isEmpty(), other.f);
                this.g_2 = visitor.a(!this.g_2.isEmpty(), this.g_2, !other.g_2.isEmpty(), other.g_2);
                this.h = visitor.a(this.h != 0, this.h, other.h != 0, other.h);
                this.i = visitor.a(!this.i.isEmpty(), this.i, !other.i.isEmpty(), other.i);
                this.j_2 = visitor.a(this.j_2 != 0, this.j_2, other.j_2 != 0, other.j_2);
                this.k = visitor.a(this.k != 0L, this.k, other.k != 0L, other.k);
                this.l = visitor.a(!this.l.isEmpty(), this.l, !other.l.isEmpty(), other.l);
                this.m = visitor.a(!this.m.isEmpty(), this.m, !other.m.isEmpty(), other.m);
                // The map takes no presence flags; the visitor gets both maps as they are.
                this.n = visitor.a(this.n, other.n);
                return this;
            }
            case 2: {
                com.lorvodex.xhssharesdk.a.f input = (com.lorvodex.xhssharesdk.a.f) arg0;
                com.lorvodex.xhssharesdk.a.i extensionRegistry = (com.lorvodex.xhssharesdk.a.i) arg1;
                boolean done = false;
                // Each tag is the field number shifted left by three with the wire type in the low
                // bits, so 18 is field 2 with type 2, 64 is field 8 with type 0 and 90 is field 11
                // with type 2.
                while (!done) {
                    try {
                        int tag = input.f();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.d_3 = input.c();
                                break;
                            case 18:
                                this.e = input.e();
                                break;
                            case 26:
                                this.f = input.e();
                                break;
                            case 34:
                                this.g_2 = input.e();
                                break;
                            case 40:
                                this.h = input.c();
                                break;
                            case 50:
                                this.i = input.e();
                                break;
                            case 56:
                                this.j_2 = input.c();
                                break;
                            case 64:
                                this.k = input.d();
                                break;
                            case 74:
                                this.l = input.e();
                                break;
                            case 82:
                                this.m = input.e();
                                break;
                            case 90:
                                // Copy the map before writing into it when it is not mutable
                                if (!this.n.a) {
                                    this.n = this.n.isEmpty() ? new q<>() : new q<>(this.n);
                                }
                                d.a.a_4.a(this.n, input, extensionRegistry);
                                break;
                            default:
                                // An unknown tag is handed to input.d; true goes on to the next
                                // tag, false ends parsing with whatever fields were read so far.
                                if (input.d(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (m e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new m(e.getMessage()));
                    }
                }
                break;
            }
            case 3:
                // After this, a parse into the object copies the map before adding entries rather
                // than writing into the one held now.
                this.n.a = false;
                return null;
            case 4:
                return new d();
            case 5:
                return new d.b();
            case 6:
                break;
            case 7:
                // The outer test skips the lock once p is set; the inner one stops two threads
                // that both saw null from each creating a p.
                if (p == null) {
                    synchronized (d.class) {
                        if (p == null) {
                            p = new k.b<>(d.o);
                        }
                    }
                }
                return p;
            default:
                throw new UnsupportedOperationException();
        }
        return d.o;
    }

    @Override
    public final int b() {
        // Any value other than -1 is returned as is, so the result reflects the fields as they
        // were when the size was first computed.
        int size = this.c_3;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.d_3 != 0) {
            size += com.lorvodex.xhssharesdk.a.g.a(this.d_3) + com.lorvodex.xhssharesdk.a.g.b(1);
        }
        if (!this.e.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.a(2, this.e);
        }
        if (!this.f.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.a(3, this.f);
        }
        if (!this.g_2.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.a(4, this.g_2);
        }
        if (this.h != 0) {
            size += com.lorvodex.xhssharesdk.a.g.a(this.h) + com.lorvodex.xhssharesdk.a.g.b(5);
        }
        if (!this.i.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.a(6, this.i);
        }
        if (this.j_2 != 0) {
            size += com.lorvodex.xhssharesdk.a.g.a(this.j_2) + com.lorvodex.xhssharesdk.a.g.b(7);
        }
        if (this.k != 0L) {
            size += com.lorvodex.xhssharesdk.a.g.a(this.k) + com.lorvodex.xhssharesdk.a.g.b(8);
        }
        if (!this.l.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.a(9, this.l);
        }
        if (!this.m.isEmpty()) {
            size += com.lorvodex.xhssharesdk.a.g.a(10, this.m);
        }
        // Field 11 is a string map; every entry is a length-delimited nested message
        for (Map.Entry<String, String> entry : this.n.entrySet()) {
            p.a entryFields = d.a.a_4.a;
            // An entry's body is the key as entry field 1 plus the value as entry field 2; the
            // total adds the body, the size of its length number and the field-11 tag, the same
            // three parts a(output) writes.
            int entrySize = j.a(entryFields.c, 2, entry.getValue()) + j.a(entryFields.a, 1, entry.getKey());
            size += com.lorvodex.xhssharesdk.a.g.c(entrySize) + entrySize + com.lorvodex.xhssharesdk.a.g.b(11);
        }
        this.c_3 = size;
        return size;
    }

    @Override
    public final void a(com.lorvodex.xhssharesdk.a.g output) throws IOException {
        if (this.d_3 != 0) {
            output.a(1, this.d_3);
        }
        if (!this.e.isEmpty()) {
            output.b(2, this.e);
        }
        if (!this.f.isEmpty()) {
            output.b(3, this.f);
        }
        if (!this.g_2.isEmpty()) {
            output.b(4, this.g_2);
        }
        if (this.h != 0) {
            output.a(5, this.h);
        }
        if (!this.i.isEmpty()) {
            output.b(6, this.i);
        }
        if (this.j_2 != 0) {
            output.a(7, this.j_2);
        }
        if (this.k != 0L) {
            output.c(this.k);
        }
        if (!this.l.isEmpty()) {
            output.b(9, this.l);
        }
        if (!this.m.isEmpty()) {
            output.b(10, this.m);
        }
        for (Map.Entry<String, String> entry : this.n.entrySet()) {
            p<String, String> entryMetadata = d.a.a_4;
            String key = entry.getKey();
            String value = entry.getValue();
            // Each entry goes out as the field-11 tag, the byte length of key plus value, then the
            // key and the value; that length must equal the body size b() adds for the entry.
            output.b(11, 2);
            p.a entryFields = entryMetadata.a;
            int keySize = j.a(entryFields.a, 1, key);
            output.f(j.a(entryFields.c, 2, value) + keySize);
            p.a writeFields = entryMetadata.a;
            j.a(output, writeFields.a, 1, key);
            j.a(output, writeFields.c, 2, value);
        }
    }

    public static d h() {
        return o;
    }

    /**
     * Builder for d; each new one starts from the shared default instance returned by h().
     */
    public static final class b extends k.a<d, d.b> implements s {
        public b() {
            super(d.h());
        }
    }

    public static final class a {
        public static final p<String, String> a_4;

        static {
            c0.a c = c0.a.c;
            // The same c0.a.c is given for key and value, matching the String keys and String
            // values of n.
            a_4 = new p<>(c, c);
        }
    }
}
