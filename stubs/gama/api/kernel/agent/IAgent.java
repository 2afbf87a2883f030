// Stand-in for the host platform's API: an agent, read by its location.
package gama.api.kernel.agent;

import gama.api.types.geometry.GamaPoint;

public interface IAgent {

	GamaPoint getLocation ();
}
