/*
 * Handles a successful response holding a list of properties. For each entry, the value at key 10
 * goes through j.a into e.c, and the long at key 12 is collected. The collected list is then sent
 * through e_2 in a request built with bytes 9 and 11.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.m_2;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.j;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.d.a_2;
import com.netease.nimlib.c.e_2;

import java.util.ArrayList;
import java.util.List;

public final class c extends i_2 {
    @Override
    public final void a(a_2 response) {
        if (response.n()) {
            List arrayList = new ArrayList(((m_2) response).a().size());
            for (com.netease.nimlib.m.d.b.c property : ((m_2) response).a()) {
                e.c(j.a(property.c(10)));
                arrayList.add(Long.valueOf(property.e(12)));
            }
            // A response with no entries leads to no request being sent.
            if (!arrayList.isEmpty()) {
                com.netease.nimlib.c.c.d.a request = new com.netease.nimlib.c.c.d.a();
                request.a((byte) 9);
                request.b((byte) 11);
                request.a(arrayList);
                e_2.a().a(request, com.netease.nimlib.c.f.a.d);
            }
        }
    }
}
