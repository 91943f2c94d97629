package calrorix;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import br.ufsc.inf.leobr.cliente.Oponente;
import calrorix.gui.InterfacePainelInferior;
import calrorix.gui.InterfaceRede;
import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Pilha;
import calrorix.implementacao.Tabuleiro;
import servidor.ServidorNetGames;

/**
 * Apoio aos testes: o servidor stand-in numa porta livre, a conexão pela janela do jogo, a partida contra um
 * Oponente e os diálogos do jogo.
 */
public final class Jogo {

	private Jogo() {
	}

	/** Inicia o servidor stand-in numa porta livre e devolve a porta. */
	public static int servidor() throws Exception {
		final int porta;
		// Port 0 picks a free port. It is closed before the server binds it, so another process
		// could take it in between.
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		final Thread servidor = new Thread(() -> {
			try {
				ServidorNetGames.main(new String[] { Integer.toString(porta) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Daemon, so the server thread does not keep the JVM alive after the tests.
		servidor.setDaemon(true);
		servidor.start();
		// Connect until the server accepts. Without this, a client could try to connect before the
		// server listens.
		esperar(() -> {
			try (Socket teste = new Socket("localhost", porta)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		return porta;
	}

	/** Preenche a janela de conexão e clica em OK. */
	public static void conectar(final String endereco, final String nome) throws Exception {
		// Runs on the event thread and returns only after the OK handler has run.
		SwingUtilities.invokeAndWait(() -> {
			final List<JTextField> campos = componentes(InterfaceRede.getInstance(), JTextField.class);
			campos.get(0).setText(endereco);
			campos.get(1).setText(nome);
			botao(InterfaceRede.getInstance(), "OK").doClick();
		});
	}

	/** Inicia uma partida entre o jogador local, "Local", e um Oponente, "Oponente". */
	public static Oponente partida(final boolean localBrancas) throws Exception {
		final int porta = servidor();
		final Oponente oponente = new Oponente();
		// The player who connects second completes the two-player match and gets Brancas, so the
		// local player goes second when localBrancas is true.
		if (localBrancas) {
			oponente.conectar(porta, "Oponente");
			conectar("localhost:" + porta, "Local");
		} else {
			conectar("localhost:" + porta, "Local");
			// Alone on the server, the local player gets the start error first and must dismiss it
			// before the opponent joins.
			responder("Erro ao iniciar partida!", JOptionPane.OK_OPTION);
			oponente.conectar(porta, "Oponente");
		}
		// The Integer is the opponent's position, delivered when the match starts.
		oponente.proximo(Integer.class);
		// o painel só mostra o próximo jogador quando o tabuleiro da partida está pronto
		esperar(() -> painel().startsWith("Próximo jogador"));
		return oponente;
	}

	/** Clica na coordenada do tabuleiro pela thread do Swing, como o mouse; não espera o clique. */
	public static void clicar(final int coluna, final int linha) {
		// invokeLater, because a click can open a modal dialog, and invokeAndWait would block the
		// test thread until it was answered.
		SwingUtilities.invokeLater(() -> Tabuleiro.getInstance().tratarClique(coluna, linha));
	}

	/** O texto do painel inferior da janela do jogo. */
	private static String painel() {
		// The first label of the bottom panel holds the status text.
		return componentes(InterfacePainelInferior.getInstance(), JLabel.class).get(0).getText();
	}

	public static void esperarPainel(final String texto) throws Exception {
		esperar(() -> texto.equals(painel()));
	}

	/** Põe as pilhas brancas na altura 2, menos a da posição exceto, e reconta o tabuleiro. */
	public static void brancasDeAltura2(final int exceto) {
		final Tabuleiro tabuleiro = Tabuleiro.getInstance();
		for (int i = 0; i < 60; i++) {
			final Pilha pilha = tabuleiro.getPosicao(i).getPilha();
			if (i != exceto && pilha.getCor() == CorPecas.BRANCAS) {
				pilha.setAltura(2);
			}
		}
		// Counts and possible moves come from the pilhas, so they must be rebuilt after the
		// heights change.
		tabuleiro.iniciarContagem();
		tabuleiro.iniciarMovimentosPossiveis();
	}

	/** Espera o diálogo cuja mensagem contém o trecho, responde com a opção e devolve o diálogo. */
	public static JDialog responder(final String trecho, final Object opcao) throws Exception {
		// A one-element array lets the lambda hand the dialog back.
		final JDialog[] dialogo = new JDialog[1];
		esperar(() -> {
			for (Window janela : Window.getWindows()) {
				if (janela instanceof JDialog && janela.isShowing()) {
					for (JOptionPane painel : componentes((JDialog) janela, JOptionPane.class)) {
						if (String.valueOf(painel.getMessage()).contains(trecho)) {
							// responde como uma pessoa, não no instante em que abre: fechado antes de
							// Dialog.show entrar no seu laço modal, a thread que o abriu não sai dele
							Thread.sleep(300);
							dialogo[0] = (JDialog) janela;
							// Setting the value closes the dialog the JOptionPane was shown in.
							// This is done on the event thread.
							SwingUtilities.invokeLater(() -> painel.setValue(opcao));
							return true;
						}
					}
				}
			}
			return false;
		});
		// Wait until the dialog has closed, so the next step sees the game react to the answer.
		esperar(() -> !dialogo[0].isShowing());
		return dialogo[0];
	}

	public static JButton botao(final Container container, final String texto) {
		for (JButton botao : componentes(container, JButton.class)) {
			if (texto.equals(botao.getText())) {
				return botao;
			}
		}
		throw new AssertionError("sem botão " + texto);
	}

	public static <T> List<T> componentes(final Container container, final Class<T> tipo) {
		final List<T> achados = new ArrayList<T>();
		// Depth-first, in component order. Index lookups such as get(0) and get(2) rely on this
		// order.
		for (Component componente : container.getComponents()) {
			if (tipo.isInstance(componente)) {
				achados.add(tipo.cast(componente));
			}
			if (componente instanceof Container) {
				achados.addAll(componentes((Container) componente, tipo));
			}
		}
		return achados;
	}

	/** Espera até 10 segundos que a condição se cumpra. */
	public static void esperar(final Callable<Boolean> condicao) throws Exception {
		final long limite = System.currentTimeMillis() + 10000;
		while (!condicao.call()) {
			// The condition is checked at least once. Past 10 seconds, fail ends the wait.
			if (System.currentTimeMillis() > limite) {
				fail("a condição não se cumpriu em 10 segundos");
			}
			Thread.sleep(50);
		}
	}
}
