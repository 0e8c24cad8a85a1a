// Stand-in for the material tabs library's tab listener (shortened name c).
package it.neokree.materialtabs;

public interface c {

	/** The tab was selected. */
	void a(a_2 tab);

	/** The selected tab was tapped again. */
	void b(a_2 tab);

	/** The tab lost the selection. */
	void c(a_2 tab);
}
