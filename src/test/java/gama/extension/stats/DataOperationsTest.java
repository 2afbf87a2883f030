/*
 * Checks clustering, dynamic time warping, the rolling measures, HSIC, list splitting and the
 * iterator operators that bind each element to a variable.
 */
package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.gaml.expressions.IExpression;
import gama.api.gaml.types.Cast;
import gama.api.types.list.IList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class DataOperationsTest extends OperatorTest {

	@Test
	public void clusteringGivesThePointsIndexes () {
		// points copies four's elements, so adding the far point (50, 50) leaves four unchanged.
		IList<Object> four = list(list(0, 0), list(0, 1), list(10, 10), list(10, 11)), points = list(four.toArray());
		points.add(list(50, 50));
		Set<List<Integer>> expected = Set.of(List.of(0, 1), List.of(2, 3));
		// The clusters hold point indexes and are compared as a set; the far point, index 4, is
		// expected in no cluster.
		assertEquals(expected, new HashSet<>((List<?>) call("dbscan", points, 2.0, 1)));
		assertEquals(expected, new HashSet<>((List<?>) call("kmeans", four, 2)));
		assertEquals(expected, new HashSet<>((List<?>) call("kmeans", four, 2, 10)));
	}

	@Test
	public void dynamicTimeWarping () {
		// 2 is the pairing 1-2, 2-2, 3-3, 3-4, costing 1 + 0 + 0 + 1; with the extra 0 the result
		// is 3, the index-by-index 1 + 1 + 1.
		near(2, "dtw", list(1, 2, 3), list(2, 3, 4));
		near(3, "dtw", list(1, 2, 3), list(2, 3, 4), 0);
	}

	@Test
	public void rollingMeasuresOfTheFirstValues () {
		// For each prefix: 0 for one value, then the sample standard deviation over the mean, √2 /
		// 3 and 2 / 4; the standard errors are √2 / √2 = 1 and 2 / √3.
		assertEquals(List.of(0.0, Math.sqrt(2) / 3, 0.5), call("rolling_vc", list(2, 4, 6)));
		assertEquals(List.of(0.0, 1.0, 2 / Math.sqrt(3)), call("rolling_se", list(2, 4, 6)));
	}

	@Test
	public void hsicAndItsPValue () {
		IList<Object> x = list(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), a = list(1, 2, 3, 4, 1, 2, 3, 4), b = list(1, 1, 1, 1, 2, 2, 2, 2);
		assertTrue(number("hsic", x, x) > 10 * number("hsic", a, b));
		// 1/201 is (0 + 1) / (200 + 1), meaning none of the 200 permutations reaches the observed
		// statistic.
		near(1 / 201.0, "hsic_p_value", x, x, 200);
		assertTrue(number("hsic_p_value", a, b, 200) > 0.5);
	}

	@Test
	public void splitting () {
		IList<Object> l = list(0, 1, 2, 3, 4);
		assertEquals(List.of(List.of(0, 1, 2), List.of(3, 4)), call("split_using", l, list(2)));
		assertEquals(List.of(List.of(0, 1), List.of(2, 3, 4)), call("split_using", l, list(2), true));
		assertEquals(List.of(List.of(0, 1, 2), List.of(3, 4)), call("split", l));
		assertEquals(List.of(List.of(0, 1), List.of(2), List.of(3, 4)), call("split_in", l, 3));
		assertEquals(List.of(List.of(0, 1), List.of(2, 3, 4)), call("split_in", l, 2, true));
	}

	@Test
	public void iteratorsBindEachElement () {
		IExpression twice = s -> 2 * Cast.asInt(s, s.getVar("x"));
		IList<Object> l = list(1, 2, 3);
		// x takes 1, 2 and 3, so the expression gives 2, 4 and 6: mean 4, population variance 8/3,
		// product 48.
		near(4, "mean_of", "x", l, twice);
		near(8 / 3.0, "variance_of", "x", l, twice);
		assertEquals(2, call("min_of", "x", l, twice));
		assertEquals(6, call("max_of", "x", l, twice));
		assertEquals(48, call("product_of", "x", l, twice));
		assertEquals(Map.of(1, 1, 2, 2), call("frequency_of", "x", list(1, 2, 2), (IExpression) s -> s.getVar("x")));
	}
}
