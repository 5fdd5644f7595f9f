// Stand-in for Essentials: who runs a command; item meta parsing takes it.
package com.earth2me.essentials;

public class CommandSource {
}
