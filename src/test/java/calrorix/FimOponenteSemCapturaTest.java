package calrorix;

import static org.junit.Assert.assertEquals;

import javax.swing.JOptionPane;

import org.junit.Test;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.implementacao.Lance;

/** Job 7: um lance sem movimento diz que o oponente ficou sem captura, e o jogador local vence. */
public class FimOponenteSemCapturaTest {

	@Test
	public void lanceSemMovimentoDoOponenteSemCapturaEncerraAPartida() throws Exception {
		final Oponente oponente = Jogo.partida(true);
		// com todas as Brancas de altura 2, nenhuma preta captura
		Jogo.brancasDeAltura2(-1);
		Jogo.clicar(0, 4);
		Jogo.clicar(0, 3);
		// Wait until the local turn has reached the opponent before replying.
		oponente.proximo(Lance.class);

		// A Lance with no Movimento tells the other side that this player had no capture.
		oponente.enviar(new Lance());
		assertEquals("Partida terminou!", Jogo.responder("Brancas ganharam!", JOptionPane.OK_OPTION).getTitle());
		Jogo.esperarPainel("Partida encerrada!");
	}
}
