/*
 * Checks kappa, simulation kappa and their fuzzy forms on four-cell maps, plus the percent
 * absolute deviation.
 */
package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.kernel.agent.IAgent;
import gama.api.runtime.GamaRuntimeException;
import gama.api.types.geometry.GamaPoint;
import gama.api.types.list.IList;
import java.util.List;
import org.junit.Test;

public class MapComparisonTest extends OperatorTest {

	static final IList<Object> CATEGORIES = list(1, 2), V1 = list(1, 1, 2, 2), V2 = list(1, 2, 2, 2), SIM = list(1, 2, 2, 1),
			WEIGHTS = list(1, 1, 1, 3);

	@Test
	public void kappaAndKappaSimulation () {
		// agreement 3/4 against 1/2 by chance; weighted, 5/6 against 11/18
		near(0.5, "kappa", V1, V2, CATEGORIES);
		// (5/6 - 11/18) / (1 - 11/18) = (4/18) / (7/18) = 4/7.
		near(4 / 7.0, "kappa", V1, V2, CATEGORIES, WEIGHTS);
		// from init V1, obs V2 and SIM agree on 3/4 against 1/2 by the transitions; weighted, 1/2 against 1/3
		near(0.5, "kappa_sim", V1, V2, SIM, CATEGORIES);
		near(0.25, "kappa_sim", V1, V2, SIM, CATEGORIES, WEIGHTS);
		// Absolute deviations 0 + 1 + 2 = 3, out of a total of 6, give 50 percent.
		near(50, "percent_absolute_deviation", list(1, 2, 3), list(1, 3, 1));
		assertThrows(GamaRuntimeException.class, () -> call("kappa", V1, list(1, 2), CATEGORIES));
	}

	@Test
	public void fuzzyKappaCreditsSimilarNeighbours () {
		IList<Object> agents = list(), similarities = list(), identity = list(list(1, 0), list(0, 1));
		for (int x = 0; x < 4; x++) {
			GamaPoint p = new GamaPoint(x, 0);
			// Each agent is a lambda that gives its point; the four cells lie on a line, one unit
			// apart.
			agents.add((IAgent) () -> p);
		}
		near(0.5, "fuzzy_kappa", agents, V1, V2, similarities, CATEGORIES, identity, 0.0);
		// The operator fills the similarities list it is given, with one value per cell and 0
		// where the maps differ.
		assertEquals(List.of(1.0, 0.0, 1.0, 1.0), similarities);
		near(4 / 7.0, "fuzzy_kappa", agents, V1, V2, similarities, CATEGORIES, identity, 0.0, WEIGHTS);
		// the second cell finds each map's category one cell away: 2^-1
		near(0.75, "fuzzy_kappa", agents, V1, V2, similarities, CATEGORIES, identity, 1.0);
		IList<Object> transitions = list(list(1, 0, 0, 0), list(0, 1, 0, 0), list(0, 0, 1, 0), list(0, 0, 0, 1));
		// With identity transition similarities and distance 0, the fuzzy form is expected to give
		// back the kappa_sim values.
		near(0.5, "fuzzy_kappa_sim", agents, V1, V2, SIM, similarities, CATEGORIES, transitions, 0.0);
		near(0.25, "fuzzy_kappa_sim", agents, V1, V2, SIM, similarities, CATEGORIES, transitions, 0.0, WEIGHTS);
	}
}
