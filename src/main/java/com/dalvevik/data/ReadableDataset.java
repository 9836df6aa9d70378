/*
 * Declares a table of float values read by attribute and element index; the base class supplies
 * static statistics that work across attributes. Covariance and correlation pair two attributes
 * over their common length. getDenseMatrix64F copies up to a capped number of evenly strided rows
 * into an EJML matrix. getPrincipalComponentAnalysis runs a singular value decomposition on a
 * mean-centered copy and returns the right singular vectors ordered by descending singular value,
 * or null on failure.
 */
package com.dalvevik.data;

import org.ejml.data.DenseMatrix64F;
import org.ejml.factory.DecompositionFactory;
import org.ejml.factory.SingularValueDecomposition;
import org.ejml.ops.SingularOps;

public interface ReadableDataset
{
    public int attributeCount();

    public int elementCount();

    public float get(int attr, int elem);

    public float getNormalized(int attr, int elem);

    public ReadableAttribute getAttribute(int attr);

    public ReadableAttribute[] getAttributeList();

    public ReadableElement getElement(int elem);

    public abstract static class BasicReadableDataset implements ReadableDataset
    {
        public static float getPopulationCovariance(ReadableAttribute first,
                                            ReadableAttribute second)
        {
            float mean0 = first.getMean();
            float mean1 = second.getMean();
            // Uses the shorter length so both indexes stay in range, while each mean is still
            // taken over its full attribute.
            int size = (int)Math.min(first.size(), second.size());
            float cov = 0;

            for(int i=0;i<size;i++)
                cov += (first.get(i)-mean0)*(second.get(i)-mean1);

            return cov/size;
        }

        public static float getSampleCovariance(ReadableAttribute first,
                                        ReadableAttribute second)
        {
            int size = (int)Math.min(first.size(), second.size());
            
            return getPopulationCovariance(first, second)*size/(size-1);
        }

        public static float getPearsonCorrelation(ReadableAttribute first,
                                                  ReadableAttribute second)
        {
            // Pearson r divides the covariance by the product of the population standard
            // deviations, which normally gives a value between -1 and 1.
            return getPopulationCovariance(first, second)/(
                    first.getPopulationStdev()*
                    second.getPopulationStdev());
        }

        public static DenseMatrix64F getDenseMatrix64F(int maxElements,
                                                       boolean mean_centered,
                                                       ReadableAttribute... attr)
        {
            int elemN = Integer.MAX_VALUE;
            for(ReadableAttribute attribute : attr)
                elemN = (int)Math.min(elemN, attribute.size());

            // Takes N rows capped at maxElements with stride S; for example, 2500 elements with a
            // cap of 1000 gives S=2 and rows 0, 2, ..., 1998, so later elements are skipped. Below
            // the cap, S is 1 and every row is copied.
            int N = Math.min(maxElements, elemN);
            int S = Math.max(1, elemN / N);


            DenseMatrix64F mat = new DenseMatrix64F(N, attr.length);

            for(int i=0;i<N;i++)
                for(int j=0;j<attr.length;j++)
                    if(mean_centered)
                    {
                        // Centering subtracts each attribute's mean, so the decomposition
                        // describes spread about the mean rather than about zero.
                        mat.set(i, j, attr[j].getMeanCentered(i * S));
                    }
                    else
                    {
                        mat.set(i, j, attr[j].get(i * S));
                    }

            return mat;
        }


        public static DenseMatrix64F getPrincipalComponentAnalysis(ReadableAttribute... attr)
        {
            if (attr.length == 0)
            {
                System.out.printf("getPrincipalComponentAnalysis zero attribute count\n");
                return null;
            }

            // Samples at most 1000 rows, with one column per attribute.
            DenseMatrix64F mat = getDenseMatrix64F(1000, true, attr);

            try
            {
                SingularValueDecomposition<DenseMatrix64F> svd =
                        DecompositionFactory.svd(mat.getNumRows(), mat.getNumCols(), true, true, true);

                if (svd.decompose(mat))
                {
                    // The columns of V are the principal directions. descendingOrder sorts the
                    // singular values and reorders the matching columns of U and V, so the first
                    // column is the direction of greatest variance.
                    DenseMatrix64F pca_matrix = svd.getV(null, false);
                    SingularOps.descendingOrder(
                            svd.getU(null, false), false,
                            svd.getW(null), pca_matrix, false);

                    return pca_matrix;
                }
            }
            catch (Exception ne)
            {
                // Any exception is printed, then falls through to the failure message and the null
                // return.
                ne.printStackTrace();
            }

            System.out.printf("getPrincipalComponentAnalysis decomposition failed\n");
            return null;
        }
    }
}
