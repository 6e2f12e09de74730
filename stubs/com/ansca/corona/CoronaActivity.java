// Stand-in for the Corona engine's activity, an Android activity there; plain Java, the plugin calls none
// of its members.
package com.ansca.corona;

public class CoronaActivity
{
}
