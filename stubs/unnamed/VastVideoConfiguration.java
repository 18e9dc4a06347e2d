// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed. A prepared VAST video; the stand-in carries nothing.
package unnamed;

import java.io.Serializable;

public class VastVideoConfiguration implements Serializable {
}
