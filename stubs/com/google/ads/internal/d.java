// Stand-in for AdMob's ad controller (obfuscated to com.google.ads.internal.d): a type only.
package com.google.ads.internal;

public class d {
}
