// Stand-in for the ad SDK's adapter class, which no registry here serves: requests name it as the key of their extras.
package com.google.ads.mediation.admob

class AdMobAdapter
