// Stand-in for the AMap search SDK (com.amap.api.services.help.Inputtips): typing hints (declared, not asked for).
package com.amap.api.services.help;

public class Inputtips {
}
