package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.kernel.agent.IAgent;
import gama.api.types.geometry.GamaPoint;
import gama.api.types.map.GamaMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class SpatialStatisticsTest extends OperatorTest {

	static IAgent at (double x) { return () -> new GamaPoint(x, 0); }

	@Test
	public void inverseDistanceWeightingAndNearestNeighbours () {
		GamaMap<Object, Object> values = new GamaMap<>();
		values.put(new GamaPoint(0, 0), 1);
		values.put(new GamaPoint(3, 0), 4);
		IAgent a = at(1);
		// weights 1 and 1/4
		assertEquals(1.6, (Double) ((Map<?, ?>) call("IDW", list(a), values, 2)).get(a), 1e-9);
		// A query point that sits on a known point takes that point's value.
		assertEquals(Map.of(new GamaPoint(0, 0), 1.0), call("inverse_distance_weighting", list(new GamaPoint(0, 0)), values, 1));
		values.put(at(-0.5), 4);
		assertEquals(1, call("k_nearest_neighbors", at(-0.2), values, 1));
		// At -0.2, the nearest values are 1 (distance 0.2), 4 (0.3) and 4 (3.2).
		assertEquals(4, call("k_nearest_neighbors", at(-0.2), values, 3));
	}

	@Test
	public void clusteringsOfTwoFarApartGroups () {
		IAgent a = at(0), b = at(1), c = at(100), d = at(101);
		assertEquals(List.of(List.of(a, b), List.of(c, d)), call("hierarchical_clustering", list(a, b, c, d), 5.0));
		assertEquals(List.of(List.of(a, b), List.of(c, d)), call("simple_clustering_by_distance", list(a, c, b, d), 5.0));
	}

	@Test
	public void moranOfAChain () {
		// deviations -1.5 -0.5 0.5 1.5 between neighbours: I = 4 / 6 * 2.5 / 5
		near(1 / 3.0, "moran", list(1, 2, 3, 4), list(list(0, 1, 0, 0), list(1, 0, 1, 0), list(0, 1, 0, 1), list(0, 0, 1, 0)));
	}
}
