// Stand-in for the AMap search SDK (com.amap.api.services.help.InputtipsQuery): a typing hints query (declared, not asked for).
package com.amap.api.services.help;

public class InputtipsQuery {
}
