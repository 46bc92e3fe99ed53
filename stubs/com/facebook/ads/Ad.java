// Stand-in for the Audience Network SDK interface of this name: any ad.
package com.facebook.ads;

public interface Ad {
}
