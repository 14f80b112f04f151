// Stand-in for the hook library's parameter holder (com.peldenex.hook.HookParam), needed only as a type
// by the in-tree com/peldenex/hook/interfaces/*.
package com.peldenex.hook;

public class HookParam {
}
