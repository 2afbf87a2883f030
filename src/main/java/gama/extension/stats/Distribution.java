/*
 * Counts numbers into equal-width bars between a minimum and a maximum, and returns a map with the
 * counts under "values" and the bar ranges under "legend" (or "legend1" and "legend2" for two
 * containers). The shorter overloads default to 10 bars and to the data's own minimum and maximum,
 * then call the full form. The one- and two-dimensional forms share bar to place each value. Pairs
 * are read through Stats.paired, so the two containers must have the same size, and an empty
 * container raises the host's error.
 */
package gama.extension.stats;

import gama.api.runtime.IScope;
import gama.api.types.list.GamaList;
import gama.api.types.list.IList;
import gama.api.types.map.GamaMap;
import gama.api.types.map.IMap;
import gama.api.types.misc.IContainer;
import java.util.Collections;
import org.apache.commons.math3.stat.StatUtils;

/** Histograms of one or two containers of numbers: counts per bar and legends. */
public class Distribution {

	public static IMap<String, Object> DistributionOf (IScope scope, IContainer<?, ?> c) { return DistributionOf(scope, c, 10); }

	public static IMap<String, Object> DistributionOf (IScope scope, IContainer<?, ?> c, int bars) {
		double[] v = Stats.values(scope, c);
		// The range comes from the data itself, so the smallest value lands in the first bar and
		// the largest in the last.
		return DistributionOf(scope, c, bars, StatUtils.min(v), StatUtils.max(v));
	}

	public static IMap<String, Object> DistributionOf (IScope scope, IContainer<?, ?> c, int bars, double min,
			double max) {
		IList<Integer> counts = counts(bars);
		for (double v : Stats.values(scope, c)) {
			int i = bar(v, bars, min, max);
			// Values outside [min, max] get -1 and fall in no bar, so the counts can sum to less
			// than the container's size.
			if (i >= 0) { counts.set(i, counts.get(i) + 1); }
		}
		IMap<String, Object> result = new GamaMap<>();
		result.put("values", counts);
		result.put("legend", legend(bars, min, max));
		return result;
	}

	public static IMap<String, Object> Distribution2dOf (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2) {
		return Distribution2dOf(scope, c1, c2, 10, 10);
	}

	public static IMap<String, Object> Distribution2dOf (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2,
			int bars1, int bars2) {
		double[][] v = Stats.paired(scope, c1, c2);
		return Distribution2dOf(scope, c1, c2, bars1, StatUtils.min(v[0]), StatUtils.max(v[0]), bars2, StatUtils.min(v[1]),
				StatUtils.max(v[1]));
	}

	public static IMap<String, Object> Distribution2dOf (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2,
			int bars1, double min1, double max1, int bars2, double min2, double max2) {
		double[][] v = Stats.paired(scope, c1, c2);
		IList<IList<Integer>> counts = new GamaList<>();
		// One row per bar of the first container, each with one count per bar of the second; a
		// pair is counted only when both of its values are in range.
		for (int i = 0; i < bars1; i++) { counts.add(counts(bars2)); }
		for (int k = 0; k < v[0].length; k++) {
			int i = bar(v[0][k], bars1, min1, max1), j = bar(v[1][k], bars2, min2, max2);
			if (i >= 0 && j >= 0) { counts.get(i).set(j, counts.get(i).get(j) + 1); }
		}
		IMap<String, Object> result = new GamaMap<>();
		result.put("values", counts);
		result.put("legend1", legend(bars1, min1, max1));
		result.put("legend2", legend(bars2, min2, max2));
		return result;
	}

	/**
	 * The fixed-size nCopies list is copied into a GamaList so that the counts can be set in
	 * place.
	 */
	private static IList<Integer> counts (int bars) { return new GamaList<>(Collections.nCopies(bars, 0)); }

	/** The bar of the value, the last one holding max; -1 outside [min, max]. */
	private static int bar (double v, int bars, double min, double max) {
		// Example with min 0, max 10 and 10 bars: 3.7 gives (int) 3.7 = 3, and 10 gives 10, which
		// is clamped to the last bar, 9.
		return v < min || v > max ? -1 : Math.min(bars - 1, (int) ((v - min) / (max - min) * bars));
	}

	private static IList<String> legend (int bars, double min, double max) {
		IList<String> legend = new GamaList<>();
		// Bar i spans min + i * (max - min) / bars up to the next such bound; with 0, 10 and 2
		// bars the labels read [0.0:5.0] and [5.0:10.0].
		for (int i = 0; i < bars; i++) { legend.add("[" + (min + i * (max - min) / bars) + ":" + (min + (i + 1) * (max - min) / bars) + "]"); }
		return legend;
	}
}
