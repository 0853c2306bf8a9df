// Stand-in for the ad SDK's consent form, which no registry here serves. Nothing calls its members.
package com.google.ads.consent

class ConsentForm
