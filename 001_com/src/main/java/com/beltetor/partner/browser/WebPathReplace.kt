/*
 * Rewrites router URIs before navigation: web page links have their url parameter renamed to
 * extUrl, the name PartnerWebActivity reads, and inspect links are redirected to the basic web
 * page in inspect mode.
 */
package com.beltetor.partner.browser

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

@Route(path = "/path/replace")
class WebPathReplace : PathReplaceService {
    override fun init(context: Context) {

    }

    override fun forUri(uri: Uri): Uri {
        var uri = uri
        var url = uri.toString()
        if (url.contains("ttpl://pp/webview/")) {
            url = url.replace("?url=", "?extUrl=").replace("&url=", "&extUrl=")
            uri = Uri.parse(url)
        } else if (url.contains("ttpl://pp/timetable/inspect_web?url=")) {
            // the inspect page is opened as the basic web page in inspect mode
            url = url.replace("ttpl://pp/timetable/inspect_web?url=", "")
            url = "ttpl://pp/webview/basic" + "?extUrl=" + url + "&isInspect=true";
            uri = Uri.parse(url)
        }
        return uri
    }

    override fun forString(path: String): String {
        return path
    }
}
