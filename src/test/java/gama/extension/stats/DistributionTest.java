/*
 * Checks the bar counts and legends of distribution_of and distribution2d_of.
 */
package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.types.list.IList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class DistributionTest extends OperatorTest {

	static final IList<Object> X = list(1, 2, 3, 4), Y = list(1, 1, 2, 2);

	@Test
	public void distributionOfCountsPerBar () {
		// Ten bars of width 0.3 over 1..4 put the values in bars 0, 3, 6 and 9.
		assertEquals(List.of(1, 0, 0, 1, 0, 0, 1, 0, 0, 1), ((Map<?, ?>) call("distribution_of", X)).get("values"));
		assertEquals(List.of(1, 1, 2), ((Map<?, ?>) call("distribution_of", X, 3)).get("values"));
		// The value 4 lies on the shared edge and counts in the second bar.
		assertEquals(Map.of("values", List.of(3, 1), "legend", List.of("[0.0:4.0]", "[4.0:8.0]")), call("distribution_of", X, 2, 0.0, 8.0));
	}

	@Test
	public void distribution2dCountsThePairs () {
		// The pairs (1,1) and (2,1) fall in the low bars, and (3,2) and (4,2) in the high ones.
		assertEquals(List.of(List.of(2, 0), List.of(0, 2)), ((Map<?, ?>) call("distribution2d_of", X, Y, 2, 2)).get("values"));
		Map<?, ?> d = (Map<?, ?>) call("distribution2d_of", X, Y, 2, 0.0, 8.0, 1, 0.0, 2.0);
		assertEquals(List.of(List.of(3), List.of(1)), d.get("values"));
		assertEquals(List.of("[0.0:2.0]"), d.get("legend2"));
		assertEquals(10, ((List<?>) ((Map<?, ?>) call("distribution2d_of", X, Y)).get("legend1")).size());
	}
}
