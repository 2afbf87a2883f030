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

	public static double kappa (IScope scope, IList<?> v1, IList<?> v2, IList<?> categories) {
		return kappa(scope, v1, v2, categories, null);
	}

	public static double kappa (IScope scope, IList<?> v1, IList<?> v2, IList<?> categories, IList<?> weights) {
		int[] a = index(v1, categories), b = index(v2, categories);
		return kappa(agreement(a, b), new int[a.length], a, b, weights(scope, weights, a.length, b.length), categories.size());
	}

	public static double kappaSimulation (IScope scope, IList<?> init, IList<?> obs, IList<?> sim,
			final IList<?> categories) {
		return kappaSimulation(scope, init, obs, sim, categories, null);
	}

	public static double kappaSimulation (IScope scope, IList<?> init, IList<?> obs, IList<?> sim,
			final IList<?> categories, IList<?> weights) {
		int[] i = index(init, categories), o = index(obs, categories), s = index(sim, categories);
		return kappa(agreement(o, s), i, o, s, weights(scope, weights, i.length, o.length, s.length), categories.size());
	}

	public static double percentAbsoluteDeviation (IScope scope, IList<?> v1, IList<?> v2) {
		double[][] v = Stats.paired(scope, v1, v2);
		double deviation = 0;
		for (int i = 0; i < v[0].length; i++) { deviation += Math.abs(v[0][i] - v[1][i]); }
		return 100 * deviation / Arrays.stream(v[0]).sum();
	}

	public static double fuzzyKappa (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> v1, IList<?> v2,
			final IList similarities, IList<?> categories, IMatrix<?> fuzzyCategories, double distance) {
		return fuzzyKappa(scope, agents, v1, v2, similarities, categories, fuzzyCategories, distance, null);
	}

	public static double fuzzyKappa (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> v1, IList<?> v2,
			final IList similarities, IList<?> categories, IMatrix<?> fuzzyCategories, double distance,
			final IList<?> weights) {
		List<GamaPoint> p = SpatialStatistics.locations(agents);
		int[] a = index(v1, categories), b = index(v2, categories);
		double[] w = weights(scope, weights, p.size(), a.length, b.length);
		return kappa(fuzzy(scope, p, a, b, fuzzyCategories, distance, similarities), new int[a.length], a, b, w, categories.size());
	}

	public static double fuzzyKappaSimulation (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> init,
			final IList<?> obs, IList<?> sim, IList similarities, IList<?> categories,
			final IMatrix<?> fuzzyTransitions, double distance) {
		return fuzzyKappaSimulation(scope, agents, init, obs, sim, similarities, categories, fuzzyTransitions, distance, null);
	}

	/** The fuzzy transitions matrix compares transitions init -> final, numbered init * categories + final. */
	public static double fuzzyKappaSimulation (IScope scope, IContainer.Addressable<?, ?> agents, IList<?> init,
			final IList<?> obs, IList<?> sim, IList similarities, IList<?> categories,
			final IMatrix<?> fuzzyTransitions, double distance, IList<?> weights) {
		List<GamaPoint> p = SpatialStatistics.locations(agents);
		int k = categories.size();
		int[] i = index(init, categories), o = index(obs, categories), s = index(sim, categories);
		double[] w = weights(scope, weights, p.size(), i.length, o.length, s.length);
		int[] to = new int[i.length], ts = new int[i.length];
		for (int c = 0; c < i.length; c++) {
			to[c] = i[c] * k + o[c];
			ts[c] = i[c] * k + s[c];
		}
		return kappa(fuzzy(scope, p, to, ts, fuzzyTransitions, distance, similarities), i, o, s, w, k);
	}

	/**
	 * Kappa of the cells' agreements against the agreement expected by chance in each group of cells: one group for kappa, the cells of
	 * each initial category for kappa simulation.
	 */
	private static double kappa (double[] agreement, int[] group, int[] a, int[] b, double[] w, int k) {
		double total = 0, observed = 0, expected = 0;
		double[] n = new double[k];
		double[][] na = new double[k][k], nb = new double[k][k];
		for (int c = 0; c < w.length; c++) {
			total += w[c];
			observed += w[c] * agreement[c];
			n[group[c]] += w[c];
			na[group[c]][a[c]] += w[c];
			nb[group[c]][b[c]] += w[c];
		}
		for (int g = 0; g < k; g++) {
			for (int c = 0; c < k; c++) { expected += n[g] == 0 ? 0 : na[g][c] * nb[g][c] / n[g]; }
		}
		observed /= total;
		expected /= total;
		return (observed - expected) / (1 - expected);
	}

	private static double[] agreement (int[] a, int[] b) {
		double[] agreement = new double[a.length];
		for (int c = 0; c < a.length; c++) { agreement[c] = a[c] == b[c] ? 1 : 0; }
		return agreement;
	}

	/**
	 * Each cell's agreement: the best similarity of its category in one map to the other map's categories at the cells within distance,
	 * weighted by 2^(-d / distance), the lower of the two directions. Refills similarities with them.
	 */
	private static double[] fuzzy (IScope scope, List<GamaPoint> p, int[] a, int[] b, IMatrix<?> m,
			final double distance, IList similarities) {
		double[] agreement = new double[a.length];
		similarities.clear();
		for (int i = 0; i < a.length; i++) {
			double ab = 0, ba = 0;
			for (int j = 0; j < a.length; j++) {
				double d = p.get(i).distance(p.get(j)), f = d == 0 ? 1 : Math.pow(2, -d / distance);
				if (d > distance) { continue; }
				ab = Math.max(ab, f * Cast.asFloat(scope, m.get(a[i], b[j])));
				ba = Math.max(ba, f * Cast.asFloat(scope, m.get(b[i], a[j])));
			}
			agreement[i] = Math.min(ab, ba);
			similarities.add(agreement[i]);
		}
		return agreement;
	}

	/** Each value's index among the categories. */
	private static int[] index (IList<?> values, IList<?> categories) {
		return values.stream().mapToInt(v -> {
			int i = categories.indexOf(v);
			if (i < 0) throw new GamaRuntimeException(v + " is not among the categories " + categories);
			return i;
		}).toArray();
	}

	/** The cells' weights, 1 each without a list; the host's error when the lists have different sizes. */
	private static double[] weights (IScope scope, IList<?> weights, int... sizes) {
		for (int size : sizes) {
			if (size != sizes[0] || weights != null && weights.size() != size) throw new GamaRuntimeException("The lists have different sizes");
		}
		double[] w = new double[sizes[0]];
		Arrays.fill(w, 1);
		return weights == null ? w : Stats.values(scope, weights);
	}
}
