/*
 * Rebuilds the shared Tabuleiro singleton before each test, then checks the initial counts and the
 * moves isMovimentoPermitido accepts. Its third argument is true for a second move, and only then
 * is stacking on a friendly neighbour accepted.
 */
package calrorix.implementacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** O tabuleiro inicial e o que isMovimentoPermitido aceita. */
public class TabuleiroTest {

	private final Tabuleiro tabuleiro = Tabuleiro.getInstance();

	/** Monta o tabuleiro como Partida.iniciarPartida. */
	static void montar() {
		// MovimentoTest also calls this, so both classes start each test from the same freshly
		// counted board.
		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		tabuleiro.limparTabuleiro();
		tabuleiro.iniciarPosicoes();
		tabuleiro.iniciarContagem();
		tabuleiro.iniciarMovimentosPossiveis();
	}

	@Before
	public void iniciar() {
		montar();
	}

	@Test
	public void tabuleiroInicialTem30PilhasDeCadaLado() {
		for (int i = 0; i < 60; i++) {
			assertEquals(1, tabuleiro.getPosicao(i).getPilha().getAltura());
		}
		for (CorPecas cor : CorPecas.values()) {
			// For each colour, piece types 0, 1 and 2 number 6 + 9 + 15 = 30, one per pile on that
			// side.
			assertEquals(6, tabuleiro.getNumeroPeca(cor.getInt(), 0));
			assertEquals(9, tabuleiro.getNumeroPeca(cor.getInt(), 1));
			assertEquals(15, tabuleiro.getNumeroPeca(cor.getInt(), 2));
			assertEquals(42, tabuleiro.getMovimentosCaptura(cor.getInt()));
		}
	}

	@Test
	public void capturaPedePilhaInimigaNaoMaisAlta() {
		// Origin -1 is not a real position, so no move from it is allowed.
		assertFalse(tabuleiro.isMovimentoPermitido(-1, 3, false));
		assertTrue(tabuleiro.isMovimentoPermitido(4, 3, false));
		// After the black pile at 3 is raised to height 2 and the board recounted, the white pile
		// at 4 (height 1) can no longer capture it, but it can capture 4.
		tabuleiro.getPosicao(3).getPilha().setAltura(2);
		tabuleiro.iniciarContagem();
		tabuleiro.iniciarMovimentosPossiveis();
		assertFalse(tabuleiro.isMovimentoPermitido(4, 3, false));
		assertTrue(tabuleiro.isMovimentoPermitido(3, 4, false));
	}

	@Test
	public void empilharSoNoSegundoMovimento() {
		// 4 e 10 são Totts brancos vizinhos
		assertFalse(tabuleiro.isMovimentoPermitido(4, 10, false));
		assertTrue(tabuleiro.isMovimentoPermitido(4, 10, true));
	}

	@Test
	public void nadaAtravessaOCentroVazio() {
		// 29 (branca) e 30 (preta) estão na coluna 4, um de cada lado do centro
		assertFalse(tabuleiro.isMovimentoPermitido(29, 30, true));
		assertFalse(tabuleiro.isMovimentoPermitido(30, 29, true));
		// Moving sideways to 31 stays on the same side of the centre, so it is allowed.
		assertTrue(tabuleiro.isMovimentoPermitido(30, 31, true));
	}
}
