/*
 * Tests Reduction on x = [[1,2],[3,4]].
 */
package io.beldania.tensorflow;

import io.beldania.tensorflow.ReductionConstants.ReductionType;

public class ReductionTest extends TensorflowTestCase {

    public void testNewInstance() {
        Tensor x = tensor(new int[] {2, 2}, 1, 2, 3, 4);
        // With no axis, SUM reduces every dimension to a scalar of shape []: 1+2+3+4 = 10.
        assertValues(Reduction.newInstance(ReductionConfig.newInstance(ReductionType.SUM).setX(x)),
            new int[0], 10);
        // Axis 1 sums each row, giving 1+2 = 3 and 3+4 = 7.
        assertValues(Reduction.newInstance(ReductionConfig.newInstance(ReductionType.SUM).setX(x)
            .setAxis(1)), new int[] {2}, 3, 7);
        assertValues(Reduction.newInstance(ReductionConfig.newInstance(ReductionType.MAX).setX(x)
            .setAxis(new int[] {0, 1}).setKeepDims(true)), new int[] {1, 1}, 4);
        // Axis 0 averages the columns, giving (1+3)/2 = 2 and (2+4)/2 = 3. keepDims keeps the
        // reduced axis as size 1, so the shape is [1,2].
        assertValues(Reduction.newInstance(ReductionConfig.newInstance(ReductionType.MEAN).setX(x)
            .setAxis(0).setKeepDims(true)), new int[] {1, 2}, 2, 3);
        // Both column maxima, 3 and 4, sit in row 1, so both indices are 1.
        assertValues(Reduction.newInstance(ReductionConfig.newInstance(ReductionType.ARG_MAX).setX(x)
            .setAxis(0)), new int[] {2}, 1, 1);
    }

    /**
     * keepDims is rejected for ARG_MAX when it is set, before any tensor is given.
     */
    public void testKeepDimsOnArgMaxThrows() {
        try {
            ReductionConfig.newInstance(ReductionType.ARG_MAX).setKeepDims(true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
