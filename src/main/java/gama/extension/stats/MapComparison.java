/*
 * Compares two categorical maps cell by cell and returns a kappa: the observed share of agreeing
 * cells, corrected by the agreement expected by chance. All public forms route into one private
 * kappa and pass null for the parts they do not use. Without init, every cell is in one group.
 * Without agents, agreement is exact equality of categories; with agents it is the
 * distance-weighted similarity from fuzzy, and each cell's value is also written into the caller's
 * similarities list. Values are turned into category positions first, so a value missing from
 * categories raises the host's error.
 */
package gama.extension.stats;

import gama.api.gaml.types.Cast;
import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import gama.api.types.geometry.GamaPoint;
import gama.api.types.list.IList;
import gama.api.types.matrix.IMatrix;
import gama.api.types.misc.IContainer;
import java.util.Arrays;
import java.util.List;

/** Agreement of maps given as one category per cell, in one order: kappa, kappa simulation and their fuzzy forms. */
public class MapComparison {

	public static double kappa (IScope scope, IList<?> v1, IList<?> v2, IList<?> categories) { return kappa(scope, v1, v2, categories, null); }

	public static double kappa (IScope scope, IList<?> v1, IList<?> v2, IList<?> categories, IList<?> weights) {
		return kappa(scope, null, null, v1, v2, null, categories, null, 0, weights);
	}

	public static double kappaSimulation (IScope scope, IList<?> init, IList<?> obs, IList<?> sim, IList<?> categories) {
		return kappaSimulation(scope, init, obs, sim, categories, null);
	}

	public static double kappaSimulation (IScope scope, IList<?> init, IList<?> obs, IList<?> sim, IList<?> categories, IList<?> weights) {
		return kappa(scope, null, init, obs, sim, null, categories, null, 0, weights);
	}

	public static double percentAbsoluteDeviation (IScope scope, IList<?> v1, IList<?> v2) {
		double[][] v = Stats.paired(scope, v1, v2);
		double deviation = 0;
		for (int i = 0; i < v[0].length; i++) { deviation += Math.abs(v[0][i] - v[1][i]); }
		// The summed absolute differences are given as a percent of the total of the first list;
		// for [2, 2] against [1, 3] that is 100 * 2 / 4 = 50.
		return 100 * deviation / Arrays.stream(v[0]).sum();
	}

	public static double fuzzyKappa (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> v1, IList<?> v2, IList similarities,
			IList<?> categories, IMatrix<?> fuzzyCategories, double distance) {
		return fuzzyKappa(scope, agents, v1, v2, similarities, categories, fuzzyCategories, distance, null);
	}

	public static double fuzzyKappa (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> v1, IList<?> v2, IList similarities,
			IList<?> categories, IMatrix<?> fuzzyCategories, double distance, IList<?> weights) {
		return kappa(scope, agents, null, v1, v2, similarities, categories, fuzzyCategories, distance, weights);
	}

	public static double fuzzyKappaSimulation (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> init, IList<?> obs,
			IList<?> sim, IList similarities, IList<?> categories, IMatrix<?> fuzzyTransitions, double distance) {
		return fuzzyKappaSimulation(scope, agents, init, obs, sim, similarities, categories, fuzzyTransitions, distance, null);
	}

	/** The fuzzy transitions matrix compares transitions init -> final, numbered init * categories + final. */
	public static double fuzzyKappaSimulation (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> init, IList<?> obs,
			IList<?> sim, IList similarities, IList<?> categories, IMatrix<?> fuzzyTransitions, double distance, IList<?> weights) {
		return kappa(scope, agents, init, obs, sim, similarities, categories, fuzzyTransitions, distance, weights);
	}

	/** Kappa of v1 and v2 (fuzzy with agents) against chance within each initial category (one group without init). */
	private static double kappa (IScope scope, IContainer<?, ?> agents, IList<?> init, IList<?> v1, IList<?> v2, IList similarities,
			IList<?> categories, IMatrix<?> m, double distance, IList<?> weights) {
		int k = categories.size();
		// g holds each cell's initial category, all zeros when there is no init, so the chance
		// term below is then taken over a single group.
		int[] a = index(v1, categories), b = index(v2, categories), g = init == null ? new int[a.length] : index(init, categories);
		List<GamaPoint> p = agents == null ? null : SpatialStatistics.locations(agents);
		// Every list, and the agents' locations when given, must have the size of v1; the weights
		// default to 1 per cell.
		double[] w = weights(scope, weights, a.length, b.length, g.length, p == null ? a.length : p.size());
		double total = 0, observed = 0, expected = 0;
		double[] n = new double[k];
		double[][] na = new double[k][k], nb = new double[k][k];
		// similarities is an out-parameter: it is emptied, then receives one agreement per cell in
		// cell order.
		if (p != null) { similarities.clear(); }
		for (int c = 0; c < w.length; c++) {
			double agreement = p == null ? a[c] == b[c] ? 1 : 0 : fuzzy(scope, p, c, g, a, b, m, distance, k);
			if (p != null) { similarities.add(agreement); }
			total += w[c];
			observed += w[c] * agreement;
			n[g[c]] += w[c];
			na[g[c]][a[c]] += w[c];
			nb[g[c]][b[c]] += w[c];
		}
		for (int i = 0; i < k; i++) {
			// Expected agreement sums, within each initial group, the product of the two maps'
			// weights for each category divided by the group's weight. Example with no init, v1 =
			// [0, 0, 1, 1] and v2 = [0, 1, 1, 1]: observed is 3/4, expected is (2 * 1 + 2 * 3) / 4
			// / 4 = 0.5, so kappa is (0.75 - 0.5) / (1 - 0.5) = 0.5.
			for (int c = 0; c < k; c++) { expected += n[i] == 0 ? 0 : na[i][c] * nb[i][c] / n[i]; }
		}
		observed /= total;
		expected /= total;
		return (observed - expected) / (1 - expected);
	}

	/** Cell c's best similarity (of category or transition g * k + category) to the other map within distance, the lower way. */
	private static double fuzzy (IScope scope, List<GamaPoint> p, int c, int[] g, int[] a, int[] b, IMatrix<?> m, double distance, int k) {
		double ab = 0, ba = 0;
		for (int j = 0; j < p.size(); j++) {
			// The weight halves at each distance step, so a cell exactly at distance gives 0.5.
			// The test d == 0 gives 1 for the cell itself, which also keeps a distance of 0 from
			// producing 0 / 0. Cell c is always among its own neighbours.
			double d = p.get(c).distance(p.get(j)), f = d == 0 ? 1 : Math.pow(2, -d / distance);
			if (d <= distance) {
				// ab rates c's category in the first map against the second map's neighbours, and
				// ba does the reverse. The row and column add g * k, so with init the pair
				// compares transitions; without init g is 0 and the index is the category itself.
				ab = Math.max(ab, f * Cast.asFloat(scope, m.get(g[c] * k + a[c], g[j] * k + b[j])));
				ba = Math.max(ba, f * Cast.asFloat(scope, m.get(g[c] * k + b[c], g[j] * k + a[j])));
			}
		}
		return Math.min(ab, ba);
	}

	private static int[] index (IList<?> values, IList<?> categories) {
		return values.stream().mapToInt(v -> {
			// indexOf gives the first position, so a duplicated category always maps to its first
			// occurrence.
			int i = categories.indexOf(v);
			if (i < 0) throw new GamaRuntimeException(v + " is not among the categories " + categories);
			return i;
		}).toArray();
	}

	/** The cells' weights, 1 without a list; the host's error for lists of different sizes. */
	private static double[] weights (IScope scope, IList<?> weights, int... sizes) {
		for (int size : sizes) {
			if (size != sizes[0] || weights != null && weights.size() != size) throw new GamaRuntimeException("The lists have different sizes");
		}
		double[] w = new double[sizes[0]];
		Arrays.fill(w, 1);
		// A given weights list is read through Stats.values, so its elements must cast to numbers.
		return weights == null ? w : Stats.values(scope, weights);
	}
}
